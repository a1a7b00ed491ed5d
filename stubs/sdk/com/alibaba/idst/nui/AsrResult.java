// Stands in for the Aliyun NUI speech SDK's AsrResult (com.alibaba.idst.nui), which is not served.
package com.alibaba.idst.nui;

public class AsrResult {
    /** The recognition result as the engine's JSON text. */
    public String asrResult;
}
