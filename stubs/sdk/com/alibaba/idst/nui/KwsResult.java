// Stands in for the Aliyun NUI speech SDK's KwsResult (com.alibaba.idst.nui), which is not served.
package com.alibaba.idst.nui;

public class KwsResult {
}
