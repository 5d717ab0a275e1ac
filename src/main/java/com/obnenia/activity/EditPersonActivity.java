/*
 * Profile-editing screen built on PersonActivity. onCreate loads the logged-in user through
 * StudentService, creates a RelationEditor tied to this screen, that service and that user,
 * initialises its views and then binds the user. While the relation editor is open, the Back key
 * closes the editor instead of leaving the screen.
 */
package com.obnenia.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.obnenia.R;
import com.obnenia.entity.UserEntity;
import com.obnenia.model.RelationEditor;
import com.obnenia.service.StudentService;

/**
 * 编辑资料的activity.
 */
public class EditPersonActivity extends PersonActivity {

    /** The person model. */
    private RelationEditor personModel;

    /** The user store. */
    private StudentService userStore;

    /** The cur user. */
    private UserEntity currentUser;

    /*
     * (non-Javadoc)
     *
     * @see
     * com.obnenia.activity.PersonActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.editperson);

        this.setTitleText(R.id.tvTitle, "编辑资料");

        userStore = new StudentService(context);
        currentUser = userStore.getLoggedUser();
        personModel = new RelationEditor(this, userStore, currentUser);
        personModel.initViews();
        bindUser(currentUser);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first press (repeat count 0) is intercepted. While inEditing is set, the flag is
        // cleared, the editor is closed and true consumes the key, so the next press leaves the
        // screen normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (personModel.inEditing) {
                personModel.inEditing = false;
                personModel.closeRelationEditor();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
