/*
 * Shows a numeric id both as text and as a QR code image. newInstance stores the id in the
 * arguments bundle and onCreateView reads it back, so the fragment has to be created through
 * newInstance.
 */
package com.taltenex.atom.profile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.taltenex.atom.R;

public class QrFragment extends Fragment {
    private ImageView qr;

    public static QrFragment newInstance(int id){
        Bundle args = new Bundle();
        args.putInt("id", id);

        QrFragment fragment = new QrFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public QrFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qr_fragment, container, false);
        qr = view.findViewById(R.id.qrImageView);
        TextView id = view.findViewById(R.id.idTextView);

        id.setText(String.valueOf(getArguments().getInt("id")));


        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // The id is encoded as its decimal text, so 42 becomes "42". The bitmap is square, and
            // its side is the _280sdp dimension in pixels.
            Bitmap bitmap = barcodeEncoder.encodeBitmap(String.valueOf(getArguments().getInt("id")), BarcodeFormat.QR_CODE, getResources().getDimensionPixelOffset(R.dimen._280sdp), getResources().getDimensionPixelOffset(R.dimen._280sdp));
            qr.setImageBitmap(bitmap);
        } catch (Exception ignored) {
        }
        return view;

    }

}
