/*
 * Builds an HTML page that mounts Conekta's checkout component for one checkout request in a
 * 700-pixel-high container.
 */
package com.taltenex.atom.util

/**
 * The page that shows Conekta's checkout component for a checkout the backend opened
 * (conekta/create-checkout).
 */
class ConektaHelper {
    /**
     * checkoutId and the key go into JavaScript string literals as they are, so neither may hold a
     * double quote.
     */
    fun form(checkoutId: String): String = """
        <html><head><meta name="viewport" content="width=device-width, initial-scale=1">
        <script src="https://pay.conekta.com/v1.0/js/conekta-checkout.min.js"></script></head>
        <body><div id="conektaIframeContainer" style="height: 700px;"></div>
        <script>
        window.ConektaCheckoutComponents.Integration({
            targetIFrame: "#conektaIframeContainer",
            checkoutRequestId: "$checkoutId",
            publicKey: "${ConektaConfig().key}",
            options: {},
            styles: {}
        });
        </script></body></html>
    """.trimIndent()
}
