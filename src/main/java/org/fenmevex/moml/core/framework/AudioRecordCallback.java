/*
 * Progress listener for audio recording that passes each progress step, with the stored sample
 * rate and file path, to the recorder's threshold check. That check decides whether recording
 * stops.
 */
package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.object.MOMLAudioRecord;

public final class AudioRecordCallback extends ProgressListener
{
    private MOMLAudioRecord recorder;
    private final String filePath;
    private final int sampleRate;
    /**
     * Kept from construction; onProgress does not read it.
     */
    private final String name;

    public AudioRecordCallback(MOMLAudioRecord recorder, String name, int sample, String filePath)
    {
        super();
        this.recorder = recorder;
        this.name = name;
        this.sampleRate = sample;
        this.filePath = filePath;
    }

    @Override
    public final void onProgress(int stepProgress)
    {
        MOMLAudioRecord.stopIfBelowThreshold(recorder, sampleRate, stepProgress, filePath);
    }

}
