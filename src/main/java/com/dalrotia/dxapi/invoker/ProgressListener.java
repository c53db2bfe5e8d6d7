package com.dalrotia.dxapi.invoker;

/** Progress of a call's body transfer, as taken by the API objects' *Call methods; every caller passes null. */
public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
