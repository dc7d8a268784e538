package cn.torretia.newmymvpkotlin.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import cn.torretia.newmymvpkotlin.tool.GenericTypeTool;

/**
 * Base screen: the binding is inflated from the VB type argument, then onCreate runs
 * setContentView, initData and initOnclick in that order. Written in Java so Kotlin callers can use
 * both activity and getActivity().
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    private VB binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GenericTypeTool.inflateBinding(this, getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        initOnclick();
    }

    @NonNull
    public VB getBinding() {
        return binding;
    }

    public abstract void initData();

    public void initOnclick() {
    }

    /**
     * Receives the clicks of every view passed to setOnClickListener.
     */
    public void onMyClick(@NonNull View v) {
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this::onMyClick);
        }
    }

    @Nullable
    public Object getBundleData() {
        return getBundleData(0);
    }

    /**
     * Slot index of the extras built by MyBundleData.setKeyData, or null when the intent has no
     * such slot.
     */
    @SuppressWarnings("deprecation")
    @Nullable
    public Object getBundleData(int index) {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return null;
        }
        return extras.get(String.valueOf(index));
    }

    @NonNull
    public AppCompatActivity getActivity() {
        return this;
    }
}
