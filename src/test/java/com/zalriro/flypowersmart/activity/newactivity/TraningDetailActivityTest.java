package com.zalriro.flypowersmart.activity.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.fragment.TrainingFragment20160729Test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** A course: its classes from the server, a class's detail; starting it without a racket connected is refused. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TraningDetailActivityTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsClassesAndAClassDetail() {
        Intent course = TrainingFragment20160729Test.openCourse("13800000032", 0);
        TraningDetailActivity detail = Robolectric.buildActivity(TraningDetailActivity.class, course).setup().get();
        AppTestSupport.idle();
        ListView classes = (ListView) detail.findViewById(R.id.class_list);
        View header = classes.getAdapter().getView(0, null, classes);
        assertEquals("新手七日课", text(header, R.id.tv_train_name));
        assertEquals(3, classes.getAdapter().getCount() - classes.getHeaderViewsCount());
        View second = classes.getAdapter().getView(2, null, classes);
        assertEquals("反手挥拍", text(second, R.id.class_item_title));
        assertEquals("50", text(second, R.id.class_item_amount));

        classes.performItemClick(second, 2, 0);
        Intent open = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("12", open.getStringExtra("ID"));
        assertEquals("1", open.getStringExtra("TrainID"));

        ClassDetailActivity cls = Robolectric.buildActivity(ClassDetailActivity.class, open).setup().get();
        AppTestSupport.idle();
        View root = cls.getWindow().getDecorView();
        assertEquals("反手挥拍", text(root, R.id.tv_class_title));
        assertEquals("50", text(root, R.id.tv_class_amount));
        assertEquals("拇指顶拍", text(root, R.id.tv_class_points));
        // no racket connected: the start is refused with a hint
        cls.findViewById(R.id.btn_class_start).performClick();
        assertEquals(cls.getString(R.string.toast_not_connect), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(cls).getNextStartedActivity());
    }
}
