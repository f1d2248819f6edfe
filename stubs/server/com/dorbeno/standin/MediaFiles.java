package com.dorbeno.standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in media (not part of the app): small valid files made in code for the names the servers
 * are asked for. The colour of an image or video is taken from the name, so different names give
 * different files. PNG: 8x8 solid colour. MP3: one second of MPEG-1 Layer III silence. MP4: one
 * second at 10 fps of a 16x16 H.264 Baseline picture (I_PCM macroblocks). PDF: one page of text.
 */
final class MediaFiles {
    private MediaFiles() {
    }

    private static int[] colour(String name) {
        int h = name.hashCode();
        return new int[]{64 + (h & 0x7f), 64 + ((h >> 8) & 0x7f), 64 + ((h >> 16) & 0x7f)};
    }

    // --- PNG ---

    static byte[] png(String name) {
        int[] c = colour(name);
        int size = 8;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(c[0]);
                raw.write(c[1]);
                raw.write(c[2]);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        // Eight rows, each one filter byte plus 24 colour bytes, make 200 raw bytes; one deflate
        // call into this 1024-byte buffer holds them once compressed.
        byte[] buf = new byte[1024];
        int n = deflater.deflate(buf);
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 0x0d, 0x0a, 0x1a, 0x0a});
        Bits ihdr = new Bits().u32(size).u32(size).u8(8).u8(2).u8(0).u8(0).u8(0);
        pngChunk(out, "IHDR", ihdr.bytes());
        pngChunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(new Bits().u32(data.length).bytes());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(new Bits().u32((int) crc.getValue()).bytes());
    }

    // --- MP3 ---

    /** Frames of 417 bytes: MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono, all-zero side info. */
    static byte[] mp3(String name) {
        // 39 frames of 1152 samples at 44.1 kHz last about 1.02 s. The name is ignored, so every
        // MP3 is byte-identical.
        int frames = 39;
        byte[] out = new byte[frames * 417];
        for (int f = 0; f < frames; f++) {
            int o = f * 417;
            out[o] = (byte) 0xFF;
            out[o + 1] = (byte) 0xFB;
            out[o + 2] = (byte) 0x90;
            out[o + 3] = (byte) 0xC4;
        }
        return out;
    }

    // --- GIF (the collector's pixel) ---

    static byte[] gif() {
        return new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, (byte) 0xff, (byte) 0xff, (byte) 0xff,
                '!', (byte) 0xf9, 4, 1, 0, 0, 0, 0, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};
    }

    // --- MP4 ---

    static byte[] mp4(String name) {
        int[] rgb = colour(name);
        int y = (int) (16 + 0.257 * rgb[0] + 0.504 * rgb[1] + 0.098 * rgb[2]);
        int cb = (int) (128 - 0.148 * rgb[0] - 0.291 * rgb[1] + 0.439 * rgb[2]);
        int cr = (int) (128 + 0.439 * rgb[0] - 0.368 * rgb[1] - 0.071 * rgb[2]);
        byte[] sps = nal(new Bits().u8(0x67).u8(66).u8(0xC0).u8(10)
                .ue(0).ue(0).ue(2).ue(1).bit(0).ue(0).ue(0).bit(1).bit(1).bit(0).bit(0).trailing());
        byte[] pps = nal(new Bits().u8(0x68).ue(0).ue(0).bit(0).bit(0).ue(0).ue(0).ue(0).bit(0).bits(0, 2)
                .se(0).se(0).se(0).bit(0).bit(0).bit(0).trailing());
        int fps = 10;
        int frames = fps;
        List<byte[]> samples = new ArrayList<>();
        for (int i = 0; i < frames; i++) {
            Bits slice = new Bits().u8(0x65).ue(0).ue(7).ue(0).bits(0, 4).ue(i).bit(0).bit(0).se(0);
            slice.ue(25).align();
            for (int k = 0; k < 256; k++) slice.u8(y);
            for (int k = 0; k < 64; k++) slice.u8(cb);
            for (int k = 0; k < 64; k++) slice.u8(cr);
            byte[] n = nal(slice.trailing());
            samples.add(new Bits().u32(n.length).raw(n).bytes());
        }
        int durationMs = 1000 * frames / fps;
        byte[] ftyp = box("ftyp", new Bits().str("isom").u32(512).str("isom").str("iso2").str("avc1").str("mp41").bytes());
        byte[] moov = moov(sps, pps, samples, durationMs, fps, 0);
        // The second pass sets stco's chunk offset to just past ftyp, moov and the 8-byte mdat
        // header. It reuses the first pass's length, which cannot change, because dataOffset is
        // always written as a fixed u32.
        moov = moov(sps, pps, samples, durationMs, fps, ftyp.length + moov.length + 8);
        Bits mdat = new Bits();
        for (byte[] s : samples) mdat.raw(s);
        return new Bits().raw(ftyp).raw(moov).raw(box("mdat", mdat.bytes())).bytes();
    }

    private static byte[] moov(byte[] sps, byte[] pps, List<byte[]> samples, int durationMs, int fps, int dataOffset) {
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        Bits mvhd = new Bits().u32(0).u32(0).u32(0).u32(1000).u32(durationMs).u32(0x00010000).u16(0x0100).u16(0).u32(0).u32(0);
        for (int m : matrix) mvhd.u32(m);
        for (int i = 0; i < 6; i++) mvhd.u32(0);
        mvhd.u32(2);
        Bits tkhd = new Bits().u32(3).u32(0).u32(0).u32(1).u32(0).u32(durationMs).u32(0).u32(0).u16(0).u16(0).u16(0).u16(0);
        for (int m : matrix) tkhd.u32(m);
        tkhd.u32(16 << 16).u32(16 << 16);
        byte[] mdhd = box("mdhd", new Bits().u32(0).u32(0).u32(0).u32(1000).u32(durationMs).u16(0x55C4).u16(0).bytes());
        byte[] hdlr = box("hdlr", new Bits().u32(0).u32(0).str("vide").u32(0).u32(0).u32(0).str("VideoHandler").u8(0).bytes());
        byte[] vmhd = box("vmhd", new Bits().u32(1).u16(0).u16(0).u16(0).u16(0).bytes());
        byte[] dinf = box("dinf", box("dref", new Bits().u32(0).u32(1).raw(box("url ", new Bits().u32(1).bytes())).bytes()));
        byte[] avcC = box("avcC", new Bits().u8(1).u8(66).u8(0xC0).u8(10).u8(0xFF).u8(0xE1).u16(sps.length).raw(sps)
                .u8(1).u16(pps.length).raw(pps).bytes());
        Bits avc1 = new Bits().u32(0).u16(0).u16(1).u16(0).u16(0).u32(0).u32(0).u32(0).u16(16).u16(16)
                .u32(0x00480000).u32(0x00480000).u32(0).u16(1);
        for (int i = 0; i < 32; i++) avc1.u8(0);
        avc1.u16(0x0018).u16(0xFFFF).raw(avcC);
        byte[] stsd = box("stsd", new Bits().u32(0).u32(1).raw(box("avc1", avc1.bytes())).bytes());
        byte[] stts = box("stts", new Bits().u32(0).u32(1).u32(samples.size()).u32(1000 / fps).bytes());
        byte[] stsc = box("stsc", new Bits().u32(0).u32(1).u32(1).u32(samples.size()).u32(1).bytes());
        Bits sizes = new Bits().u32(0).u32(0).u32(samples.size());
        for (byte[] s : samples) sizes.u32(s.length);
        byte[] stsz = box("stsz", sizes.bytes());
        byte[] stco = box("stco", new Bits().u32(0).u32(1).u32(dataOffset).bytes());
        byte[] stbl = box("stbl", new Bits().raw(stsd).raw(stts).raw(stsc).raw(stsz).raw(stco).bytes());
        byte[] minf = box("minf", new Bits().raw(vmhd).raw(dinf).raw(stbl).bytes());
        byte[] mdia = box("mdia", new Bits().raw(mdhd).raw(hdlr).raw(minf).bytes());
        byte[] trak = box("trak", new Bits().raw(box("tkhd", tkhd.bytes())).raw(mdia).bytes());
        return box("moov", new Bits().raw(box("mvhd", mvhd.bytes())).raw(trak).bytes());
    }

    private static byte[] box(String type, byte[] payload) {
        return new Bits().u32(payload.length + 8).str(type).raw(payload).bytes();
    }

    /** Inserts the emulation prevention bytes a NAL unit needs. */
    private static byte[] nal(byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int zeros = 0;
        for (int i = 0; i < rbsp.length; i++) {
            int b = rbsp[i] & 0xff;
            // After two zero bytes, any byte from 0 to 3 gets a 3 written before it, e.g. 00 00 01
            // becomes 00 00 03 01.
            if (i > 0 && zeros >= 2 && b <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    // --- PDF ---

    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 800 Td (" + pdfEscape(title) + ") Tj /F1 10 Tf");
        for (String line : lines) text.append(" 0 -16 Td (").append(pdfEscape(line)).append(") Tj");
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfEscape(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') b.append('\\');
            b.append(c < 256 ? c : '?');
        }
        return b.toString();
    }

    /** A big-endian bit and byte writer (H.264 Exp-Golomb codes included). */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current = 0;
        private int used = 0;

        Bits bit(int b) {
            current = (current << 1) | (b & 1);
            if (++used == 8) {
                out.write(current);
                current = 0;
                used = 0;
            }
            return this;
        }

        Bits bits(long value, int count) {
            for (int i = count - 1; i >= 0; i--) bit((int) (value >> i) & 1);
            return this;
        }

        Bits u8(int v) {
            return bits(v, 8);
        }

        Bits u16(int v) {
            return bits(v, 16);
        }

        Bits u32(int v) {
            return bits(v & 0xffffffffL, 32);
        }

        Bits str(String s) {
            for (byte b : s.getBytes(StandardCharsets.US_ASCII)) u8(b);
            return this;
        }

        Bits raw(byte[] bytes) {
            for (byte b : bytes) u8(b & 0xff);
            return this;
        }

        Bits ue(int v) {
            int x = v + 1;
            int len = 32 - Integer.numberOfLeadingZeros(x);
            bits(0, len - 1);
            return bits(x, len);
        }

        Bits se(int v) {
            return ue(v <= 0 ? -2 * v : 2 * v - 1);
        }

        Bits align() {
            while (used != 0) bit(0);
            return this;
        }

        byte[] trailing() {
            bit(1);
            return align().bytes();
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }
}
