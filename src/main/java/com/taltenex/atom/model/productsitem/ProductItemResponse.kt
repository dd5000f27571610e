package com.taltenex.atom.model.productsitem

class ProductItemResponse
