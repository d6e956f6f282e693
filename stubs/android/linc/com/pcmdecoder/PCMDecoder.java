// Stand-in for linc.com.pcmdecoder.PCMDecoder (a native LAME MP3 encoder, not served by any registry).
// The file it makes is only played (ExoPlayer, which tells formats by their content, not by the file
// name) and uploaded as a comment's voice, and the players here have no MP3 decoder, so it writes the
// PCM as a WAV file (RIFF, 16-bit): playable everywhere. bitRate has no use in WAV.
package linc.com.pcmdecoder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PCMDecoder {
    private PCMDecoder() {
    }

    /** Reads raw 16-bit little-endian PCM; returns 0, or -1 when the input cannot be read or the output written. */
    public static int encodeToMp3(String pcmPath, int channels, int bitRate, int sampleRate, String outPath) {
        try {
            byte[] pcm = Files.readAllBytes(Paths.get(pcmPath));
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes())
                    .putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                    .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                    .put("data".getBytes()).putInt(pcm.length);
            try (FileOutputStream out = new FileOutputStream(outPath)) {
                out.write(header.array());
                out.write(pcm);
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
