package com.telrofen.welcome_sdk.data;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Pictures of an ID card (320 by 200, PNG) for uploads: with fine print, or blank as one blurred past reading. */
public final class IdCardPictures {

    private IdCardPictures() {
    }

    public static File card(boolean print) throws IOException {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, (print && (x + y) % 2 == 0 ? 40 : 200) * 0x010101);
            }
        }
        File file = File.createTempFile("idcard", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }
}
