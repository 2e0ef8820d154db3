package com.dtk.lib_base.entity;

/**
 * The answer to saving a goods poster: the QR code that leads to the stored poster.
 */
public class SaveSharePicResponse {
    private String qr_code;

    public String getQr_code() {
        return qr_code;
    }
}
