/*
 * Loads the pose model file from the app's assets through the TensorFlow Lite support library and
 * runs it on one image per call. The newInstance methods create it with default or caller-given
 * options. process makes a fresh FLOAT32 output buffer shaped like output tensor 0, runs the model
 * with the image buffer as input 0, and returns the filled buffer.
 */
package ml;

import android.content.Context;
import androidx.annotation.NonNull;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.model.Model;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

/**
 * Model binding of the pose model (pose_detector.tflite, "4stacks-250"): one picture in, one
 * heatmap per joint out.
 */
public final class PoseDetector {
  @NonNull
  private final Model model;

  private PoseDetector(@NonNull Context context, @NonNull Model.Options options) throws IOException {
    model = Model.createModel(context, "pose_detector.tflite", options);
  }

  @NonNull
  public static PoseDetector newInstance(@NonNull Context context) throws IOException {
    return new PoseDetector(context, (new Model.Options.Builder()).build());
  }

  @NonNull
  public static PoseDetector newInstance(@NonNull Context context, @NonNull Model.Options options) throws IOException {
    return new PoseDetector(context, options);
  }

  @NonNull
  public Outputs process(@NonNull TensorImage image) {
    // A new Outputs on every call, so a result already handed out is not overwritten by a later
    // run.
    Outputs outputs = new Outputs(model);
    model.run(new Object[] {image.getBuffer()}, outputs.getBuffer());
    return outputs;
  }

  public void close() {
    model.close();
  }

  public static class Outputs {
    private TensorBuffer heatmaps;

    private Outputs(Model model) {
      this.heatmaps = TensorBuffer.createFixedSize(model.getOutputTensorShape(0), DataType.FLOAT32);
    }

    @NonNull
    public TensorBuffer getHeatmapsAsTensorBuffer() {
      return heatmaps;
    }

    @NonNull
    private Map<Integer, Object> getBuffer() {
      Map<Integer, Object> outputs = new HashMap<>();
      outputs.put(0, heatmaps.getBuffer());
      return outputs;
    }
  }
}
