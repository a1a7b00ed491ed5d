/*
 * Runnable with empty run and constructor bodies, so running it has no effect.
 */
package com.aliyun.auikits.aiagent;

class ARTCAICallEngineImpl$26 implements Runnable {
    @Override
    public void run() {
    }

    public ARTCAICallEngineImpl$26() {
    }
}
