package com.dalrotia.dxapi.invoker;

/** Per-call options of the API objects' *Call methods; every caller passes null. */
public class CallConfiguration {
}
