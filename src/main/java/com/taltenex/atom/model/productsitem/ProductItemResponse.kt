package com.taltenex.atom.model.productsitem

/**
 * GET products: the products the member's company sells.
 */
data class ProductItemResponse(
    var products: List<ProductItem>? = null
)
