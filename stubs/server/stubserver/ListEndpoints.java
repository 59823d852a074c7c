// A small working replacement of the campus server for this app's tests and start: the school's
// reference lists (express companies, dormitories; cities, districts and schools for choosing a school).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class ListEndpoints {
    private ListEndpoints() {}

    public static void register(CampusServer server) {
        server.process("list/getSchoolCompany.php", ListEndpoints::schoolCompanies);
        server.process("list/getDormListBySchool.php", ListEndpoints::schoolDormitories);
        server.process("list/getCityList.php", ListEndpoints::cities);
        server.process("list/getSchoolAndDistrictByCity.php", ListEndpoints::cityDistrictsAndSchools);
        server.process("list/searchSchool.php", ListEndpoints::searchSchool);
    }

    /**
     * ServerApi.getCityList: {"get":"ctlist"}. Reply (CityListHandler): "1" with ct = [{id, name}] of the
     * cities (ct "" when there are none); "2" for a bad request.
     */
    static Reply cities(Request req) {
        State st = req.state();
        if (!"ctlist".equals(req.opt("get"))) return Reply.status("2");
        if (st.cities.isEmpty()) return Reply.ok("ct", "");
        JsonArray ct = new JsonArray();
        for (State.City c : st.cities) ct.add(Reply.obj("id", c.id(), "name", c.name()));
        return Reply.ok("ct", ct);
    }

    /**
     * ServerApi.getSchoolsAndDistrictsByCity: {"get":"scdilist","id":city id}. Reply (SchoolDistrictHandler):
     * "1" with dist = [{id, name}] of the city's districts and sch = [{id, name, districtId}] of their
     * schools; "2" for a bad request or an unknown city.
     */
    static Reply cityDistrictsAndSchools(Request req) {
        State st = req.state();
        int cityId = req.intOr("id", -1);
        if (!"scdilist".equals(req.opt("get"))) return Reply.status("2");
        JsonArray dist = new JsonArray(), sch = new JsonArray();
        boolean known = false;
        for (State.City c : st.cities) known |= c.id() == cityId;
        if (!known) return Reply.status("2");
        for (State.District d : st.districts) {
            if (d.cityId() != cityId) continue;
            dist.add(Reply.obj("id", d.id(), "name", d.name()));
            for (State.School s : st.schools)
                if (s.districtId() == d.id()) sch.add(schoolJson(s));
        }
        return Reply.ok("dist", dist, "sch", sch);
    }

    /**
     * ServerApi.searchSchoolByName: {"get":"keysclist","keyword":text}. Reply (SchoolSearchHandler): "1" with
     * sch = [{id, name, districtId}] of the schools whose name holds the keyword ([] when none); "3" for a
     * bad request or an empty keyword.
     */
    static Reply searchSchool(Request req) {
        State st = req.state();
        String keyword = req.opt("keyword");
        if (!"keysclist".equals(req.opt("get")) || keyword == null || keyword.isBlank()) return Reply.status("3");
        String k = keyword.strip().toLowerCase();
        JsonArray sch = new JsonArray();
        for (State.School s : st.schools)
            if (s.name().toLowerCase().contains(k)) sch.add(schoolJson(s));
        return Reply.ok("sch", sch);
    }

    private static JsonObject schoolJson(State.School s) {
        return Reply.obj("id", s.id(), "name", s.name(), "districtId", s.districtId());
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
