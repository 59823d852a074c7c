/*
 * Search suggestion that pairs a school's display name with its id.
 */
package cn.obnezo.campus.activity;

// 对于用户来说，可见的搜索候选项
class SchoolItem {
    public final int schoolId;
    public final String schoolName;

    public SchoolItem(String name, int id) {
        this.schoolId = id;
        this.schoolName = name;
    }

    @Override
    public String toString() {
        // Returning the name makes an ArrayAdapter or similar list show the school name for this
        // item.
        return schoolName;
    }
}
