/*
 * Exposes an observable RectF list that starts as an empty ArrayList rather than null, so
 * observers can read it at once, plus its own RecognitionRepository.
 */
package app.count.viewmodel;

import android.graphics.RectF;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.count.net.RecognitionRepository;

import java.util.ArrayList;

public final class RectListViewModel extends ViewModel {

    public final MutableLiveData<ArrayList<RectF>> rects = new MutableLiveData<>(new ArrayList<>());
    public final RecognitionRepository repository = new RecognitionRepository();


}
