/*
 * Immutable row of the school list: all three fields are final and set once by the constructor.
 */
package cn.obnezo.campus.activity;

/**
 * 学校选择列表中的一行：type 1 为区县标题，type 0 为学校；id 为区县或学校的 id
 */
class SchoolListItem {
    final int type;
    final String name;
    final int id;

    SchoolListItem(int type, String name, int id) {
        this.type = type;
        this.name = name;
        this.id = id;
    }
}
