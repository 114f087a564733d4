/*
 * Keeps one observable IRect, a label string that starts empty and a RecognitionRepository created
 * with the view model and living as long as it.
 */
package app.count.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.count.net.RecognitionRepository;
import cn.seldenix.open.count.model.IRect;

public final class CountViewModel extends ViewModel {

    public final MutableLiveData<IRect> rect = new MutableLiveData<>();

    public String label = "";

    public final RecognitionRepository repository = new RecognitionRepository();


}
