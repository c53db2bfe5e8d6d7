package com.dalrotia.dxapi;

/** The back end an API call goes to; handed to the response plugins with each reply. */
public enum ApiProvider {
    DAPI
}
