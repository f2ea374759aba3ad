// Stand-in for Baidu TTS (com.baidu.tts) LoggerProxy, which no Maven registry serves: accepts the
// call; the stand-in logs nothing.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {

    public static void printable(boolean printable) {
    }
}
