// A small working replacement of the campus server for this app's tests and start: the school's
// reference lists (express companies, dormitories).
package stubserver;

import com.google.gson.JsonArray;

public final class ListEndpoints {
    private ListEndpoints() {}

    public static void register(CampusServer server) {
        server.process("list/getSchoolCompany.php", ListEndpoints::schoolCompanies);
        server.process("list/getDormListBySchool.php", ListEndpoints::schoolDormitories);
    }

    /**
     * ServerApi.getExpressCompanies: {"get":"sceclist","sid":school id}. Reply (ExpressCompanyHandler):
     * "1" with ec = [{id, name}] of the school's companies; ec "" for an unknown school; "2" for a bad request.
     */
    static Reply schoolCompanies(Request req) {
        State st = req.state();
        int sid = req.intOr("sid", -1);
        if (!"sceclist".equals(req.opt("get")) || sid < 0) return Reply.status("2");
        if (st.school(sid) == null) return Reply.ok("ec", "");
        JsonArray ec = new JsonArray();
        for (State.Company c : st.companiesOf(sid)) ec.add(Reply.obj("id", c.id(), "name", c.name()));
        return Reply.ok("ec", ec);
    }

    /**
     * ServerApi.getSchoolDormitories: {"get":"dmlist","sch":school id}. Reply (DormitoryHandler):
     * "1" with dm = [{id, name, schoolId}]; dm "" for an unknown school; "2" for a bad request.
     */
    static Reply schoolDormitories(Request req) {
        State st = req.state();
        int sch = req.intOr("sch", -1);
        if (!"dmlist".equals(req.opt("get")) || sch < 0) return Reply.status("2");
        if (st.school(sch) == null) return Reply.ok("dm", "");
        return Reply.ok("dm", State.toArray(st.dormitoriesOf(sch)));
    }
}
