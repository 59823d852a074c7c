// A small working replacement of the campus server for this app's tests and start: the advertisements
// of the splash and home carousel, their pictures (drawn from the ad record) and their click pages.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URI;

import javax.imageio.ImageIO;

public final class AdEndpoints {
    private AdEndpoints() {}

    public static void register(CampusServer server) {
        server.process("advertise/getAdvertisement.php", AdEndpoints::advertisements);
        server.onPrefix(CampusServer.ANY, "/apps/upload/ads/", AdEndpoints::picture);
        server.onPrefix(CampusServer.ANY, "/apps/appset/ads/", AdEndpoints::page);
    }

    /**
     * ServerApi.getAdvertisements: {"get":"adlist"}. Reply (AdvertisementHandler): "1" with
     * ad = [{id, title, picUrl, clickUrl, type}]; "2" for a bad request.
     */
    static Reply advertisements(Request req) {
        if (!"adlist".equals(req.opt("get"))) return Reply.status("2");
        return Reply.ok("ad", State.toArray(req.state().ads));
    }

    /** GET of an ad's picUrl: a PNG drawn from the ad (its own colour, a band per type). */
    static Reply picture(Request req) throws Exception {
        State.Ad ad = find(req, true);
        if (ad == null) return Reply.notFound();
        BufferedImage img = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((ad.id() * 0.17f) % 1f, 0.55f, 0.9f));
        g.fillRect(0, 0, 640, 360);
        g.setColor(Color.WHITE);
        for (int i = 0; i <= ad.type(); i++) g.fillRect(40, 260 + i * 18, 560, 8);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.bytes("image/png", out.toByteArray());
    }

    /** GET of an ad's clickUrl: a page with the ad's title. */
    static Reply page(Request req) {
        State.Ad ad = find(req, false);
        if (ad == null) return Reply.notFound();
        String title = ad.title().replace("&", "&amp;").replace("<", "&lt;");
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1></body></html>");
    }

    private static State.Ad find(Request req, boolean picture) {
        for (State.Ad ad : req.state().ads) {
            String url = picture ? ad.picUrl() : ad.clickUrl();
            if (url == null) continue;
            URI u = URI.create(url);
            if (req.host().equalsIgnoreCase(u.getHost()) && req.path().equals(u.getPath())) return ad;
        }
        return null;
    }
}
