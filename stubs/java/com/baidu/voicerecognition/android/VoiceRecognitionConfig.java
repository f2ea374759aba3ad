// Stand-in for the Baidu voice recognition SDK (com.baidu.voicerecognition.android), which no Maven
// registry serves: the settings of one recognition. VoiceRecognitionClient's stand-in does not read
// them.
package com.baidu.voicerecognition.android;

public class VoiceRecognitionConfig {

    /** The service (domain) the speech is recognised for, e.g. 10001. */
    public void setProp(int prop) {
    }

    /** e.g. "cmn-Hans-CN". */
    public void setLanguage(String language) {
    }

    /** Asks for the semantic (json_res) result as well as the text. */
    public void enableNLU() {
    }

    /** Lets getCurrentDBLevelMeter report the input level while recording. */
    public void enableVoicePower(boolean enable) {
    }

    public void setSampleRate(int rate) {
    }
}
