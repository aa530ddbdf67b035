/*
 * Runs the command-line App end to end against AtmServiceStub, which is started once on a free
 * loopback port before all tests and stopped after them, so every test shares one server and its
 * sessions. Each test passes its arguments through run, which appends the service URL option. Each
 * test then checks captured standard output for the printed result, a logon failure or a service
 * error. The expected codes, names and texts depend on the data the stub loads.
 */
package com.as.lyons.res.svc.atm.client;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import com.as.lyons.rest.svc.atm.stub.AtmServiceStub;
import com.sun.net.httpserver.HttpServer;

@ExtendWith(OutputCaptureExtension.class)
class ServiceCallTest {

	/**
	 * Set once in startService and read by run for its port, so no test can run before
	 * startService has finished.
	 */
	private static HttpServer service;

	@BeforeAll
	static void startService() throws Exception {
		// Port 0 lets the operating system pick any free port; run reads the real port back from
		// the server address.
		service = AtmServiceStub.start(0);
	}

	@AfterAll
	static void stopService() {
		// A delay of 0 stops the server at once, without waiting for open exchanges to finish.
		service.stop(0);
	}

	private static void run(String ... args) {
		String[] all = new String[args.length + 1];
		System.arraycopy(args, 0, all, 0, args.length);
		all[args.length] = "--base.service.url=http://localhost:" + service.getAddress().getPort();
		App.main(all);
	}

	@Test
	void verifyAccountPrintsTheStatusCode(CapturedOutput out) {
		run("VerifyAccount", "123456780", "1000002", "100.00", "1");
		// Besides the status code, the "Logging off session" text checks that the session is
		// closed after the call.
		assertThat(out.getOut()).contains("The ATM VerifyAccount call returned status code: 3", "Logging off session");
	}

	@Test
	void verifyAccountWithDetailsPrintsTheStatusCodeAndTheInstitution(CapturedOutput out) {
		run("VerifyAccountWithDetails", "123456780", "1000001", "600", "1", "1");
		assertThat(out.getOut()).contains(
				"The ATM VerifyAccountWithDetails call returned status code: 4; and FI: First Lyons Bank of Springfield IL");
	}

	@Test
	void isParticipantPrintsWhetherTheAbaIsParticipant(CapturedOutput out) {
		run("IsParticipant", "987654320");
		assertThat(out.getOut()).contains("The ATM IsParticipant - the provided ABA is participant");
	}

	@Test
	void describeStatusCodePrintsTheDescription(CapturedOutput out) {
		run("DescribeStatusCode", "3");
		assertThat(out.getOut()).contains("The ATM DescribeStatusCode returned the following status description: The account is closed");
	}

	@Test
	void failedLogonStopsBeforeTheCall(CapturedOutput out) {
		// The password override sits after the method arguments and before the appended URL
		// option. Logon must fail, so no IsParticipant result line may appear.
		run("IsParticipant", "987654320", "--company.user.password=wrong");
		assertThat(out.getOut()).contains("Error logging on to IATMService 1: Invalid company id, user name or password")
				.doesNotContain("The ATM IsParticipant");
	}

	@Test
	void refusedCallPrintsTheServiceErrorAndNoResponse(CapturedOutput out) {
		// Status code 42 is expected to be unknown to the service. Both the service's error
		// message and the message about the missing response must be printed.
		run("DescribeStatusCode", "42");
		assertThat(out.getOut()).contains("Error calling DescribeStatusCode on the ATM service 1: Unknown status code: 42"
				, "The ATM DescribeStatusCode call did not return a response - this is an error!");
	}

	@Test
	void nonIntegerStatusCodePrintsTheUsageWithoutLogon(CapturedOutput out) {
		// A status code that is not an integer must fail argument checking before logon, which the
		// missing "Logging in" text confirms.
		run("DescribeStatusCode", "three");
		assertThat(out.getOut()).contains("DescribeStatusCode <an integer status code>").doesNotContain("Logging in");
	}
}
