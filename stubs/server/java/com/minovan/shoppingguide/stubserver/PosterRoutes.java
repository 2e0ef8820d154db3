/*
 * Route of the server replacement for the collage-poster maker: saveGoodsShareImg stores the poster
 * record (goods, share id, pictures, coupon flag, source) and answers its QR code, a base64 PNG of the
 * record's link, drawn with ZXing.
 */
package com.minovan.shoppingguide.stubserver;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

class PosterRoutes {

    /** The stored posters: goodsid, id, imgs, has_quan, type; a record's number is its index. */
    private final List<List<String>> posters = new ArrayList<>();

    PosterRoutes(StubServer server) {
        JsonObject poster = server.data().getAsJsonObject("poster");
        int size = poster.get("qr_size").getAsInt();
        server.route("saveGoodsShareImg", query -> {
            List<String> record = Arrays.asList(query.get("goodsid"), query.get("id"), query.get("imgs"),
                    query.get("has_quan"), query.get("type"));
            if (record.get(0) == null || record.get(0).isEmpty() || record.get(2) == null || record.get(2).isEmpty()) {
                throw new StubServer.Fail(1, "goodsid and imgs are required");
            }
            // the same goods with the same pictures keeps its one record
            int no;
            synchronized (posters) {
                no = posters.indexOf(record);
                if (no < 0) {
                    posters.add(record);
                    no = posters.size() - 1;
                }
            }
            String link = server.url(poster.get("link").getAsString() + no);
            return Collections.singletonMap("qr_code", "data:image/png;base64," + qrPng(link, size));
        });
    }

    private static String qrPng(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
