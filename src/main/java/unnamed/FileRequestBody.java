package unnamed;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Stands for okhttp3.RequestBody: create(MediaType, File) hands on to RequestBody.create, and the
 * body it makes does the work.
 */
public class FileRequestBody extends RequestBody {
    private final RequestBody body;

    private FileRequestBody(RequestBody body) {
        this.body = body;
    }

    public static FileRequestBody create(MediaType contentType, File file) {
        return new FileRequestBody(RequestBody.create(contentType, file));
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
