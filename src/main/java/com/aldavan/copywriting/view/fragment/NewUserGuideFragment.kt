/*
 * Shows one page of a new-user guide built from a GuideEntity passed in the arguments. newInstance
 * stores the entity under the class's simple name, and onViewCreated reads it back before the base
 * setup runs. initView fills the icon, title and top background from it, and onResume plays its
 * animation once. createContentView inflates the binding that initView and onResume both use.
 */
package com.aldavan.copywriting.view.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.aldavan.copywriting.bean.GuideEntity
import com.aldavan.copywriting.view.base.BaseFragment
import unnamed.FragmentNewUserGuideBinding
import unnamed.NewUserGuideViewModel

class NewUserGuideFragment : BaseFragment<NewUserGuideViewModel>() {
    lateinit var mViewBinding: FragmentNewUserGuideBinding
    private var guideEntity: GuideEntity? = null
    private var playAnimationFlag = false;
    val mViewModel: NewUserGuideViewModel by viewModels()

    companion object {
        // The argument key must match the one read back in onViewCreated.
        fun newInstance(guideEntity: GuideEntity): NewUserGuideFragment {
            val args = Bundle()
            args.putParcelable(GuideEntity::class.java.simpleName, guideEntity)
            val fragment = NewUserGuideFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // The animation is started only once, on the first resume with a guide entry
        if (!playAnimationFlag) {
            guideEntity?.let {
                mViewBinding.animationView.setMaxFrame(90)
                mViewBinding.animationView.setAnimation(it.desc)
                mViewBinding.animationView.playAnimation();
                // The flag is set only inside let, so when there is no entity every resume checks
                // again.
                playAnimationFlag = true;
            }
        }
    }

    override fun getViewModel(): NewUserGuideViewModel {
        return mViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // API 33 and later use the typed getParcelable. Missing arguments leave guideEntity
            // null, so initView and onResume skip their work.
            guideEntity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    GuideEntity::class.java.simpleName,
                    GuideEntity::class.java
                )
            } else {
                it.getParcelable(
                    GuideEntity::class.java.simpleName,
                )
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createContentView(): View {
        // mViewBinding is lateinit, so touching it before this assignment throws.
        mViewBinding = FragmentNewUserGuideBinding.inflate(layoutInflater)
        return mViewBinding.root;
    }

    override fun loadData() {

    }

    override fun initView(view: View) {
        guideEntity?.let {
            mViewBinding.guideIcon.setImageResource(it.icon)
            mViewBinding.title.setText(it.title)
            // GONE rather than INVISIBLE, so the hidden background takes no layout space.
            mViewBinding.topBg.visibility = if (it.showTopBg) View.VISIBLE else View.GONE
        }
    }


}
