// Stand-in for Baidu TTS (com.baidu.tts) AuthInfo, which no Maven registry serves: the answer of
// SpeechSynthesizer.auth.
package com.baidu.tts.auth;

public class AuthInfo {

    private final boolean success;

    public AuthInfo(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
