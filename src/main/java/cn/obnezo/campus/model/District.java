package cn.obnezo.campus.model;

/**
 * 区县：某城市的区县列表（getSchoolAndDistrictByCity 的 dist）中的一项，由 Gson 按字段名 id、name 读出
 */
public class District {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
