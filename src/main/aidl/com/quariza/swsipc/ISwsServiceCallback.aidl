package com.quariza.swsipc;

interface ISwsServiceCallback {
}
