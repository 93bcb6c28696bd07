package com.talvirio.pdk.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment base for the data-binding screens: the layout of setContent() is inflated into
 * bindingView, viewModel is the fragment's ViewModel of the class given as first type argument
 * (created through the Application factory, so it lives as long as the fragment), and loadData()
 * runs once the view and its lifecycle owner exist.
 *
 * @param <VM> the ViewModel class
 * @param <SV> the binding class of setContent()'s layout
 */
public abstract class BaseFragment<VM extends AndroidViewModel, SV extends ViewDataBinding> extends Fragment {

    protected VM viewModel;
    protected SV bindingView;

    /**
     * The layout id of the page.
     */
    public abstract int setContent();

    /**
     * Sets up the page and asks for its data; called from onActivityCreated.
     */
    protected abstract void loadData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        bindingView = DataBindingUtil.inflate(inflater, setContent(), container, false);
        viewModel = createViewModel();
        return bindingView.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type vm = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(vm instanceof Class)) {
            return null;
        }
        Application application = requireActivity().getApplication();
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
                .get((Class<VM>) vm);
    }
}
