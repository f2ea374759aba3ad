// Stand-in for Baidu TTS (com.baidu.tts) TtsMode, which no Maven registry serves.
package com.baidu.tts.client;

public enum TtsMode {
    MIX
}
