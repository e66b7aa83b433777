/*
 * Collects plate names over several frames as UTF-8 text, then splits the text on newlines into
 * PlateEntity items.
 */
package com.lanriren.api.rsp;

import com.lanriren.api.file.PlateEntity;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class PlateListRsp extends BaseRspCmd {
    private final ByteArrayOutputStream text = new ByteArrayOutputStream();

    @Override
    public boolean acceptData(byte[] data) {
        int end = data.length;
        // Drops the trailing zero padding but never the index and count bytes, so a frame with no
        // name bytes adds nothing.
        while (end > 2 && data[end - 1] == 0) {
            end--;
        }
        text.write(data, 2, end - 2);
        // More frames follow while index + 1 is below the count; e.g. index 1 of 3 returns true.
        return (data[0] & 0xFF) + 1 < (data[1] & 0xFF);
    }

    public List<PlateEntity> getPlates() {
        List<PlateEntity> plates = new ArrayList<>();
        for (String name : new String(text.toByteArray(), Charset.forName("UTF-8")).split("\n")) {
            // Empty pieces, which double or trailing newlines produce, are skipped.
            if (!name.isEmpty()) {
                plates.add(new PlateEntity(name));
            }
        }
        return plates;
    }
}
