package cn.obnezo.campus.model;

/**
 * 学校：学校列表（getSchoolAndDistrictByCity 的 sch、searchSchool 的 sch）中的一项，
 * 由 Gson 按字段名 id、name、districtId 读出
 */
public class School {

    private int id;
    private String name;
    private int districtId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDistrictId() {
        return districtId;
    }
}
