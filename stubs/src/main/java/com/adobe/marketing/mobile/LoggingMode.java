// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile, whose 2.x
// release is served by no registry here): log levels.
package com.adobe.marketing.mobile;

public enum LoggingMode { ERROR, WARNING, DEBUG, VERBOSE }
