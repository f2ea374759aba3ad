package com.garnozo.bussiness.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garnozo.bussiness.BusinessProcessor;
import com.garnozo.bussiness.bean.YSBody;
import com.garnozo.control.AppContext;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BusinessThreadTest {

	/** The host's processor for brightness: answers with the percent it was asked for. */
	static class BrightnessProcessor extends BusinessProcessor {
		@Override protected void prepare() {}
		@Override protected void release() {}
		@Override
		protected JsonElement execute(JsonElement context) {
			if (!"brightess".equals(context.getAsJsonObject().get("Type").getAsString())) return null;
			JsonObject reply = new JsonObject();
			reply.addProperty("Type", "brightess_response");
			reply.addProperty("percent", context.getAsJsonObject().get("percent").getAsInt());
			return reply;
		}
	}

	/** A LAN request runs on AppContext's executor, as LanMessageTask queues it; the reply keeps the envelope. */
	@Test
	public void lanRequestIsAnsweredInTheSameBody() throws Exception {
		BlockingQueue<Object[]> sent = new ArrayBlockingQueue<>(4);
		YSBody request = new Gson().fromJson("{\"msgtype\":262145,\"action\":0,\"matchid\":7,\"ver\":\"V1.0\","
				+ "\"context\":{\"Type\":\"brightess\",\"percent\":40}}", YSBody.class);
		BusinessThread thread = new BusinessThread((body, address) -> sent.add(new Object[]{body, address}), "192.168.43.100");
		thread.setBody(request);
		thread.setProcessor(new BrightnessProcessor());
		AppContext.getInstance().addListener(thread);

		Object[] reply = sent.poll(5, TimeUnit.SECONDS);
		YSBody body = (YSBody) reply[0];
		assertEquals("192.168.43.100", reply[1]);
		assertEquals(262145, body.getMsgtype());
		assertEquals(7, body.getMatchid());
		assertEquals("{\"Type\":\"brightess_response\",\"percent\":40}", body.getContext().toString());

		// A request the processor does not answer sends nothing back.
		BusinessThread other = new BusinessThread((b, a) -> sent.add(new Object[]{b, a}), "192.168.43.100");
		other.setBody(new Gson().fromJson("{\"msgtype\":262145,\"context\":{\"Type\":\"volume\"}}", YSBody.class));
		other.setProcessor(new BrightnessProcessor());
		other.run2();
		assertTrue(sent.isEmpty());
	}
}
