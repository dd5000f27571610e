/*
 * Shows one product's image in a dialog styled by R.style.dialog. The image is loaded with Picasso
 * from a fixed storage prefix joined with the product's image name. Tapping either the preview
 * image or the close image dismisses the dialog.
 */
package com.taltenex.atom.productsdialog.paymentstore

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.google.android.material.imageview.ShapeableImageView
import com.squareup.picasso.Picasso
import com.taltenex.atom.R
import com.taltenex.atom.model.productsitem.ProductItem

/**
 * context!! throws NullPointerException at construction if a null context is passed.
 */
class ProductDetailDialog (context: Context?, private val productItem: ProductItem): Dialog(context!!, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.product_detail_dialog)

        // With a null or empty image name nothing is loaded, and the layout's default content
        // stays in imageViewPreview.
        if (!productItem.image.isNullOrEmpty()) {
            val url = Uri.parse("https://storage.example/product-images/" + productItem.image)
            Picasso.get().load(url)
                .into(findViewById<ShapeableImageView>(R.id.imageViewPreview))
        }

        // The preview itself acts as a second close control, so any tap on the image ends the
        // dialog.
        findViewById<ShapeableImageView>(R.id.imageViewPreview).setOnClickListener {
            dismiss()
        }

        findViewById<ShapeableImageView>(R.id.imageViewClose).setOnClickListener {
            dismiss()
        }

    }
}
