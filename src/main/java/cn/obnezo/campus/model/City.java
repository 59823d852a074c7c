package cn.obnezo.campus.model;

/**
 * 城市：城市列表（getCityList）中的一项，由 Gson 按字段名 id、name 读出
 */
public class City {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
