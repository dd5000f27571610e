/*
 * Stand-in for the Conekta Android SDK (see Conekta.java): turns a card into a token. The
 * listener gets Conekta's answer, {"object":"token","id":...} or {"object":"error",...}.
 */
package io.conekta.conektasdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class Token {
    public interface CreateToken {
        void onCreateTokenReady(JSONObject data);
    }

    private CreateToken listener;

    public Token(Activity activity) {
    }

    public void onCreateTokenListener(CreateToken listener) {
        this.listener = listener;
    }

    /**
     * This create answers at once on the calling thread without contacting Conekta; the real SDK
     * sends the card to Conekta's API and reports the answer to the listener afterwards.
     */
    public void create(Card card) {
        JSONObject data = new JSONObject();
        try {
            if (Conekta.getPublicKey() == null || Conekta.getPublicKey().isEmpty()) {
                error(data, "parameter_validation_error", "The public key is missing.");
            } else if (Conekta.getDeviceFingerprint() == null) {
                error(data, "parameter_validation_error", "The device fingerprint is missing.");
            } else if (card.number == null || !card.number.matches("\\d{13,19}")) {
                error(data, "card_error", "The card number is invalid.");
            } else if (!Conekta.approveCards) {
                error(data, "card_error", "Your card was declined.");
            } else {
                data.put("object", "token");
                data.put("id", Conekta.issuePaidToken());
                data.put("used", false);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (listener != null) {
            listener.onCreateTokenReady(data);
        }
    }

    private static void error(JSONObject data, String type, String message) throws JSONException {
        data.put("object", "error");
        data.put("type", type);
        data.put("message_to_purchaser", message);
    }
}
