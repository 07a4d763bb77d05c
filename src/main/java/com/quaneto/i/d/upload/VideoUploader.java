/*
 * Uploads photos and chunked video streams through three Retrofit services. A photo upload sends
 * the file as one multipart part together with crop corners and maps the reply to a domain value.
 * A video upload first fetches an upload URL and stream id. It then reads the input stream in 256
 * KiB chunks, posts them one after another, and turns each progress reply into a StreamItem. A
 * reply at 100 percent triggers a final request that yields the ready URL and preview image.
 */
package com.quaneto.i.d.upload;

import com.annimon.stream.Optional;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.data.userprofile.LocationMapper2;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.attachment.FileUploadApi;
import com.quaneto.upload2.UploadResult;
import com.quaneto.attachment.StreamItem;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VideoUploader implements FileUploadApi {

    /**
     * Block size in bytes (262144). It sets the read size and is also used to compute the chunk
     * count sent with every part.
     */
    private static final int CHUNK_SIZE = 256 * 1024;

    /**
     * Used twice per video upload: once to fetch the upload URL and once to start processing.
     */
    private final StreamingUploadService videoRetrofitService;
    /**
     * Obtained through getStreamVibeService rather than getService; every chunk post goes through
     * it.
     */
    private final StreamUploadService streamRetrofitService;
    private final PhotoUploadService photoRetrofitService;
    /**
     * Turns the PhotoEntity reply into the domain value that uploadFile wraps in an Optional.
     */
    private final LocationMapper2 photoMapper;
    private final ThreadExecutor threadExecutor;

    public VideoUploader(ApiServiceProvider restApi, LocationMapper2 photoMapper, ThreadExecutor threadExecutor) {
        this.videoRetrofitService = restApi.getService(StreamingUploadService.class);
        this.streamRetrofitService = restApi.getStreamVibeService(StreamUploadService.class);
        this.photoRetrofitService = restApi.getService(PhotoUploadService.class);
        this.photoMapper = photoMapper;
        this.threadExecutor = threadExecutor;
    }

    // Emits numbered chunks starting at 1; the state falls back to 0 on end of stream or read error.
    private Flowable<UploadChunk> readChunks(InputStream is, int chunkSize) {
        // One buffer is reused for every read. Each emitted chunk gets its own copy through
        // Arrays.copyOf, so later reads do not change chunks already emitted.
        byte[] buffer = new byte[chunkSize];
        // Flowable.generate calls this lambda once for each item requested downstream, so the
        // stream is read on demand rather than all at once. The returned index becomes the state
        // for the next call.
        return Flowable.generate(() -> 0, (index, emitter) -> {
            int count;
            Arrays.fill(buffer, (byte) 0);
            index++;
            try {
                // InputStream.read may fill less than the whole buffer before the end, so any
                // chunk, not only the last, can be shorter than chunkSize. Only the count bytes
                // actually read are copied.
                if ((count = is.read(buffer)) == -1) {
                    emitter.onComplete();
                    index = 0;
                } else if (count < chunkSize) {
                    emitter.onNext(new UploadChunk(index, Arrays.copyOf(buffer, count)));
                } else {
                    emitter.onNext(new UploadChunk(index, Arrays.copyOf(buffer, count)));
                }
            } catch (IOException e) {
                // The IOException ends this Flowable with an error, which reaches the subscriber
                // of uploadStream through the concatMap chain.
                emitter.onError(e);
                index = 0;
            }
            return index;
        });
    }


    @Override
    public Single<Optional<UploadResult>> uploadFile(File file, String topLeftX, String topLeftY, String bottomRightX, String bottomRightY) {
        if (file == null) {
            return Single.just(Optional.empty());
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return photoRetrofitService.uploadPhotoCropped(body, topLeftX, topLeftY, bottomRightX, bottomRightY)
                .map(photoMapper::toDomain)
                .map(Optional::of);
    }

    /**
     * size must be the total byte count of the stream, because it is sent as upload_total and sets
     * upload_count on every chunk. The stream is read only after the upload URL reply arrives.
     * Because concatMap waits for each inner request, chunks are posted strictly in order.
     */
    @Override
    public Flowable<StreamItem> uploadStream(InputStream is, int size) {
        // number of chunks, rounded up
        int chunkCount = size/CHUNK_SIZE + ((size % CHUNK_SIZE) > 0 ? 1 : 0);
        // Example: size 614400 gives 2 full chunks plus one 90112-byte remainder, so 3; size 0
        // gives 0. A chunk reply with progress 100 triggers completeUpload; other replies become
        // a StreamItem without URLs.
        return videoRetrofitService.fetchUploadUrl()
                .flatMapPublisher(urlResponse -> readChunks(is, CHUNK_SIZE)
                        .concatMap(chunk -> uploadChunk(urlResponse.getUploadUrl(), chunkCount, size, chunk))
                        .concatMap(response -> response.getProgress() == 100
                                ? completeUpload(urlResponse.getSourceUrl(), urlResponse.getStreamId())
                                : Flowable.just(new StreamItem(response.getProgress(), response.getStatus(), null, null)))
                        );
    }

    /**
     * Posts one chunk's parts to the upload URL. It wraps the single reply as a one-item Flowable
     * so it fits the concatMap chain.
     */
    private Flowable<UploadProgress> uploadChunk(String uploadUrl, int chunkCount, int videoSize, UploadChunk chunk) {
        return streamRetrofitService.uploadStreamPart(uploadUrl, buildChunkParts(chunkCount, videoSize, chunk))
                .toFlowable();
    }

    /**
     * Builds the seven multipart fields for one chunk: the bytes under a name carrying the chunk
     * index, then the command, the index, the chunk count, this chunk's length and the total size
     * as text. Example: the third chunk of a 614400-byte stream goes as upload_part_3 with
     * upload_index 3, upload_count 3, upload_block 90112 and upload_total 614400.
     */
    private Map<String, RequestBody> buildChunkParts(int chunkCount, int videoSize, UploadChunk chunk) {
        Map<String, RequestBody> parts = new HashMap<>(7);
        parts.put("upload_part_" + chunk.getIndex(), RequestBody.create(MediaType.parse("application/octet-stream; filename=\"blob\""), chunk.getData()));
        parts.put("upload_cmd", RequestBody.create(MediaType.parse("text/plain"), "upload"));
        parts.put("upload_index", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(chunk.getIndex())));
        parts.put("upload_count", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(chunkCount)));
        parts.put("upload_block", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(chunk.getDataLength())));
        parts.put("upload_total", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(videoSize)));
        parts.put("comment", RequestBody.create(MediaType.parse("text/plain"), "upload"));
        return parts;
    }

    /**
     * Sends the source URL and stream id from the first reply to start processing. It emits one
     * StreamItem at 100 with status Complete, the ready URL and the preview image URL.
     */
    private Flowable<StreamItem> completeUpload(String sourceUrl, String streamId) {
        UploadRequest uploadRequest = new UploadRequest();
        uploadRequest.setSourceUrl(sourceUrl);
        uploadRequest.setStreamId(streamId);
        return videoRetrofitService.startStreamUpload(uploadRequest)
                .map(streamingResponse -> {
                    // Walks four nested getters; if any of streamingData, result or stream is
                    // absent, map throws and RxJava delivers that as an error on the returned
                    // Flowable.
                    String imageUrl = streamingResponse.getStreamingData().getResult().getStreamContent().getImage();
                    return new StreamItem(100, "Complete", streamingResponse.getStreamingReadyUrl(), imageUrl);
                })
                .toFlowable();
    }
}
