package com.garmerio.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.batian.tv.R;

/**
 * Shows the topic that a home screen topic tile opens: its big picture, description and content,
 * read from the extras the home screen puts in the intent.
 */
public class TopicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        Intent intent = getIntent();
        // The order matters: 0 is the description, 1 the big picture and 2 the content. A missing
        // extra gives null.
        String[] keys = HomeActivity.topicExtraKeys;
        ((TextView) findViewById(R.id.topic_describe)).setText(intent.getStringExtra(keys[0]));
        imageLoader.displayImage(intent.getStringExtra(keys[1]), (ImageView) findViewById(R.id.topic_pic));
        ((TextView) findViewById(R.id.topic_content)).setText(intent.getStringExtra(keys[2]));
    }
}
