/*
 * Stand-in for the app's backend, which can't be had here: the plain stand-in "model".
 * Reply texts are composed only from what the request carried (question, role, form inputs)
 * and split into chunks for streaming; pictures are small solid-colour PNGs whose colour comes
 * from the prompt and style and whose size comes from the requested dimension. No AI, no tables
 * of canned answers.
 */
package stubs.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

final class StandInModel {
    private StandInModel() {
    }

    /** Answer of an assistant (role) to one question; turn counts questions since the last clear. */
    static String roleReply(String roleTitle, String question, int turn) {
        String q = question.trim();
        StringBuilder sb = new StringBuilder();
        sb.append("【").append(roleTitle).append("】收到你的第").append(turn).append("个问题：「")
                .append(q).append("」。\n");
        sb.append("本地替身模型的回答：\n");
        String[] parts = q.split("[，,。.？?！!；;\\s]+");
        int n = 0;
        for (String p : parts) {
            if (p.isEmpty()) continue;
            sb.append(++n).append(". 关于「").append(p).append("」：这一点共 ")
                    .append(p.codePointCount(0, p.length())).append(" 个字，可以再展开说说。\n");
            if (n == 5) break;
        }
        sb.append("以上回答由问题内容拼成，共分析了 ").append(n).append(" 个要点。");
        return sb.toString();
    }

    /** Text produced by a writing feature from its filled-in form (label and value per input). */
    static String featureReply(String featureName, List<String[]> labelledInputs) {
        StringBuilder sb = new StringBuilder();
        sb.append("《").append(featureName).append("》\n");
        String topic = "";
        for (String[] li : labelledInputs) {
            sb.append(li[0]).append("：").append(li[1].isEmpty() ? "（未填）" : li[1]).append("\n");
            if (topic.isEmpty() && !li[1].isEmpty()) topic = li[1];
        }
        sb.append("——\n");
        sb.append("本地替身模型围绕「").append(topic).append("」写成：")
                .append(topic).append("，是这篇文字的中心。")
                .append("上面的 ").append(labelledInputs.size()).append(" 项要求都已照顾到，")
                .append("全文按输入内容展开，结尾再点一次题：").append(topic).append("。");
        return sb.toString();
    }

    /** Splits text into chunks of at most size code points (never splitting a surrogate pair). */
    static List<String> chunks(String text, int size) {
        List<String> out = new ArrayList<>();
        int[] cps = text.codePoints().toArray();
        for (int i = 0; i < cps.length; i += size) {
            out.add(new String(cps, i, Math.min(size, cps.length - i)));
        }
        return out;
    }

    /** Width and height for dimension 1 = 1:1, 2 = 2:3, 3 = 3:2 (anything else: 1:1). */
    static int[] size(int dimensionId) {
        switch (dimensionId) {
            case 2: return new int[]{128, 192};
            case 3: return new int[]{192, 128};
            default: return new int[]{128, 128};
        }
    }

    /** Colour (0xRRGGBB) derived from a text, e.g. a prompt plus the style id. */
    static int colour(String seed) {
        int h = seed.hashCode();
        h ^= (h >>> 16);
        h *= 0x45d9f3b;
        h ^= (h >>> 16);
        return h & 0xFFFFFF;
    }

    static byte[] png(int width, int height, int rgb) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bos);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }
}
