/*
 * encode copies the hints into a PDF417 encoder, defaulting to a margin of 30 and error correction
 * level 2. encodeLowLevel then generates the symbol and turns it a quarter when its orientation
 * differs from the target's. It then rebuilds the symbol at the largest whole scale that fits both
 * target sides, and toBitMatrix copies it into a BitMatrix surrounded by the margin.
 */
package app.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;
import com.google.zxing.pdf417.encoder.Compaction;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Writes PDF417 barcodes into a BitMatrix. Only the PDF_417 format is accepted.
 */
public final class PDF417Writer implements Writer {
    public static BitMatrix encodeLowLevel(PDF417 encoder, String stringContent, int errorCorrectionLevel, int width, int height, int margin) throws WriterException {
        encoder.generateBarcodeLogic(stringContent, errorCorrectionLevel);
        // Unscaled modules with each row repeated 4 times; used to measure the aspect ratio and
        // choose the scale, and returned as is when the scale stays at 1 or below.
        byte[][] matrix = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        boolean rotated = false;
        // Rotates when target and symbol orientations disagree: a 100x300 target, taller than
        // wide, with a 200-wide, 40-tall symbol gives true ^ false, so the symbol is rotated.
        boolean shouldRotate = (height > width) ^ (matrix[0].length < matrix.length);
        if (shouldRotate) {
            matrix = rotateMatrix(matrix);
            rotated = true;
        }
        // The smaller of the two whole ratios fits both sides: width 600 over 200 columns gives 3,
        // height 100 over 40 rows gives 2, so the scale is 2; a result of 0 or 1 keeps the
        // unscaled matrix even when it is larger than the target.
        int scale = width / matrix[0].length;
        int verticalScale = height / matrix.length;
        if (scale >= verticalScale) {
            scale = verticalScale;
        }
        if (scale > 1) {
            // Rebuilt from the encoder at the new scale, keeping the 1 to 4 module ratio; the
            // fresh matrix is unrotated, so it is rotated again if the first one was.
            matrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
            if (rotated) {
                matrix = rotateMatrix(matrix);
            }
        }
        return toBitMatrix(matrix, margin);
    }

    public static BitMatrix toBitMatrix(byte[][] matrix, int margin) {
        int doubleMargin = margin * 2;
        BitMatrix bitMatrix = new BitMatrix(matrix[0].length + doubleMargin, matrix.length + doubleMargin);
        bitMatrix.clear();
        // Rows are written bottom to top: with 40 rows and margin 30 the matrix is 100 high,
        // source row 0 goes to y 69 and row 39 goes to y 30.
        int height = (bitMatrix.getHeight() - margin) - 1;
        for (int y = 0; y < matrix.length; y++) {
            for (int x = 0; x < matrix[0].length; x++) {
                // Only a cell value of exactly 1 sets a bit; every other value leaves it clear.
                if (matrix[y][x] == 1) {
                    bitMatrix.set(x + margin, height);
                }
            }
            height--;
        }
        return bitMatrix;
    }

    public static byte[][] rotateMatrix(byte[][] matrix) {
        // The result has swapped dimensions, and cell (row, column) moves to (column, rows - 1 -
        // row), a clockwise quarter turn: in a 2x3 matrix, (0,0) goes to (0,1) and (1,0) goes to
        // (0,0).
        byte[][] rotatedMatrix = (byte[][]) Array.newInstance(byte.class, matrix[0].length, matrix.length);
        for (int row = 0; row < matrix.length; row++) {
            int targetColumn = (matrix.length - row) - 1;
            for (int column = 0; column < matrix[0].length; column++) {
                rotatedMatrix[column][targetColumn] = matrix[row][column];
            }
        }
        return rotatedMatrix;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        // Passes null hints, so every default in the full overload applies.
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) throws WriterException {
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }
        PDF417 encoder = new PDF417();
        int margin = 30;
        int errorCorrectionLevel = 2;
        // Hint values are cast directly: compact must be a Boolean, compaction a Compaction,
        // dimensions a Dimensions, margin and error correction any Number, and character set a
        // charset name String; other types throw ClassCastException, and a null value under a
        // present key throws NullPointerException for every hint except compaction.
        if (hints != null) {
            EncodeHintType compactHint = EncodeHintType.PDF417_COMPACT;
            if (hints.containsKey(compactHint)) {
                encoder.setCompact(((Boolean) hints.get(compactHint)).booleanValue());
            }
            EncodeHintType compactionHint = EncodeHintType.PDF417_COMPACTION;
            if (hints.containsKey(compactionHint)) {
                encoder.setCompaction((Compaction) hints.get(compactionHint));
            }
            EncodeHintType dimensionsHint = EncodeHintType.PDF417_DIMENSIONS;
            if (hints.containsKey(dimensionsHint)) {
                Dimensions dimensions = (Dimensions) hints.get(dimensionsHint);
                // Dimensions are passed in the order setDimensions takes: maximum then minimum
                // columns, then maximum then minimum rows.
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
            }
            EncodeHintType marginHint = EncodeHintType.MARGIN;
            if (hints.containsKey(marginHint)) {
                margin = ((Number) hints.get(marginHint)).intValue();
            }
            EncodeHintType errorCorrectionHint = EncodeHintType.ERROR_CORRECTION;
            if (hints.containsKey(errorCorrectionHint)) {
                errorCorrectionLevel = ((Number) hints.get(errorCorrectionHint)).intValue();
            }
            EncodeHintType characterSetHint = EncodeHintType.CHARACTER_SET;
            if (hints.containsKey(characterSetHint)) {
                // Charset.forName throws for a name the runtime does not know or cannot parse.
                encoder.setEncoding(Charset.forName((String) hints.get(characterSetHint)));
            }
        }
        return encodeLowLevel(encoder, contents, errorCorrectionLevel, width, height, margin);
    }
}
