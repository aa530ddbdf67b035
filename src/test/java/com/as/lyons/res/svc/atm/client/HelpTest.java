/*
 * Tests the help output of the command-line App by calling App.main directly with argument arrays.
 * OutputCaptureExtension captures standard output, and each test checks that output. No service is
 * started, so every case must be settled before any network call: help for a named method, a
 * method given no arguments, an unknown method, and help on an unknown name.
 */
package com.as.lyons.res.svc.atm.client;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@ExtendWith(OutputCaptureExtension.class)
class HelpTest {

	@Test
	void helpPrintsTheUsageLineOfTheMethod(CapturedOutput out) {
		App.main(new String[] {"help", "VerifyAccount"});
		assertThat(out.getOut()).contains("VerifyAccount <aba> <account number> <amount e.g. 123.12> <customer present flag: 0|1>");
	}

	@Test
	void methodWithoutArgumentsPrintsTheGeneralHelp(CapturedOutput out) {
		// The --company.id option is not counted as a method argument here, so IsParticipant gets
		// none and the general help must be printed. The check that "Logging in" is absent
		// confirms that no logon was tried.
		App.main(new String[] {"IsParticipant", "--company.id=1"});
		// The trailing newline on the VerifyAccount entry keeps this check from being met by the
		// VerifyAccountWithDetails line alone.
		assertThat(out.getOut()).contains("Invalid number of arguments provided!", "help <method name>"
				, "\t\tVerifyAccountWithDetails", "\t\tIsParticipant", "\t\tVerifyAccount\n", "\t\tDescribeStatusCode")
				.doesNotContain("Logging in");
	}

	@Test
	void unknownMethodPrintsTheGeneralHelp(CapturedOutput out) {
		// VerifyAcount differs from VerifyAccount by one letter, so it must be reported as an
		// unknown method rather than matched to a known one.
		App.main(new String[] {"VerifyAcount", "1"});
		assertThat(out.getOut()).contains("The provided method is not recognized!", "\t\tDescribeStatusCode");
	}

	@Test
	void helpOfAnUnknownMethodPointsToTheGeneralHelp(CapturedOutput out) {
		App.main(new String[] {"help", "Foo"});
		assertThat(out.getOut()).contains("Please run the program without any arguents to see general help!");
	}
}
