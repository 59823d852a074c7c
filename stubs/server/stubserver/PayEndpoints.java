// A small working replacement of the campus server for this app's tests and start: the payment endpoints.
// alipay/get_sign.php signs an order string for the Alipay payment with the merchant's RSA key (one key pair
// per server state). It answers on both hosts the app posts to: service.example (ServerApi.getAlipaySign,
// key K1) and the hybrid version's EmeHttp host (EmeHttpWork.alipayGetSign, key K2); the request's host
// picks the key (Codec.keyForHost). Other payment endpoints of the app may be added here.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PayEndpoints {
    private PayEndpoints() {}

    static final String SIGN_PATH = "/apps/alipay/get_sign.php";
    /** Alipay's sign_type "RSA". */
    static final String ALGORITHM = "SHA1withRSA";

    /** The payment area's state: the merchant key pair and the orders signed so far. */
    public static final class PayState {
        public final KeyPair merchantKey;
        public final List<String> signedOrders = new CopyOnWriteArrayList<>();

        PayState() {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(1024);
                merchantKey = g.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void register(CampusServer server) {
        server.on(CampusServer.SERVICE, SIGN_PATH, PayEndpoints::sign);
        server.on(Codec.EME_HOST, SIGN_PATH, PayEndpoints::sign);
    }

    public static PayState pay(State state) {
        return state.area(PayState.class, PayState::new);
    }

    /**
     * get_sign.php: the body is the encrypted order string itself (key="value"&..., not JSON). Reply (AlipaySignHandler,
     * EmeHttpWork.alipayGetSign): "1" with sign = Base64 of the RSA signature over the order string; "3" when
     * the body is no order (not the envelope, or without out_trade_no and total_fee).
     */
    static Reply sign(Request req) throws GeneralSecurityException {
        String order = Codec.decrypt(req.bodyText(), req.key());
        if (order == null || !order.contains("out_trade_no=") || !order.contains("total_fee=")) return Reply.status("3");
        PayState pay = pay(req.state());
        Signature s = Signature.getInstance(ALGORITHM);
        s.initSign(pay.merchantKey.getPrivate());
        s.update(order.getBytes(StandardCharsets.UTF_8));
        pay.signedOrders.add(order);
        return Reply.ok("sign", Base64.getEncoder().encodeToString(s.sign()));
    }

    /** Whether sign is this server's signature over the order string (for tests and the start). */
    public static boolean verify(State state, String order, String sign) {
        try {
            Signature s = Signature.getInstance(ALGORITHM);
            s.initVerify(pay(state).merchantKey.getPublic());
            s.update(order.getBytes(StandardCharsets.UTF_8));
            return s.verify(Base64.getDecoder().decode(sign));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
