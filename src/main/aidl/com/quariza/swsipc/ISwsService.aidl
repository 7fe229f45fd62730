package com.quariza.swsipc;

import com.quariza.swsipc.ISwsServiceCallback;

interface ISwsService {
    void registerCallback(ISwsServiceCallback callback);
    void unregisterCallback(ISwsServiceCallback callback);
}
