package com.as.lyons.rest.svc.atm.stub;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.as.lyons.rest.svc.atm.DescribeStatusCodeRequest;
import com.as.lyons.rest.svc.atm.DetailedStatusCodeResult;
import com.as.lyons.rest.svc.atm.InstitutionAddress;
import com.as.lyons.rest.svc.atm.ParticipantRequest;
import com.as.lyons.rest.svc.atm.StatusCodeResult;
import com.as.lyons.rest.svc.atm.StatusDescriptionResult;
import com.as.lyons.rest.svc.atm.VerifyAccountRequest;
import com.as.lyons.rest.svc.atm.VerifyAccountWithDetailsRequest;
import com.as.lyons.rest.svc.common.BooleanResult;
import com.as.lyons.rest.svc.common.ErrorResult;
import com.as.lyons.rest.svc.common.LogonRequest;
import com.as.lyons.rest.svc.common.LogonResult;
import com.as.lyons.rest.svc.common.TokenRequest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * A stand-in for the ATM REST service (IATMService), which can't be had here: it serves
 * the client's calls on this machine's loopback, answering from the data of stubs/atm-data.json.
 * A refused request is answered with HTTP 500 and an ErrorResult.
 */
public class AtmServiceStub implements HttpHandler {

	private static final Map<String, Class<? extends TokenRequest>> REQUESTS = Map.of(
			"/logoff", TokenRequest.class
			, "/IsParticipant", ParticipantRequest.class
			, "/DescribeStatusCode", DescribeStatusCodeRequest.class
			, "/VerifyAccount", VerifyAccountRequest.class
			, "/VerifyAccountWithDetails", VerifyAccountWithDetailsRequest.class);

	private final ObjectMapper om = new ObjectMapper();
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final JsonNode data;

	public AtmServiceStub(File dataFile) throws IOException {
		data = om.readTree(dataFile);
	}

	/**
	 * @param args the port, 8080 if none is given
	 */
	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("The ATM service stand-in listens on http://localhost:" + server.getAddress().getPort());
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new AtmServiceStub(new File("stubs/atm-data.json")));
		server.start();
		return server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		Object res;
		try (InputStream in = exchange.getRequestBody()) {
			res = answer(exchange.getRequestURI().getPath(), in);
		} catch (Exception e) {
			status = 500;
			ErrorResult err = new ErrorResult();
			err.setErrorMessage(e.getMessage());
			res = err;
		}
		byte[] body = om.writeValueAsBytes(res);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private Object answer(String path, InputStream in) throws IOException {
		if ("/logon".equals(path)) {
			LogonRequest req = om.readValue(in, LogonRequest.class);
			if (req.getCompanyId() != data.path("companyId").asInt()
					|| !data.path("userName").asText().equals(req.getUserName())
					|| !data.path("password").asText().equals(req.getPassword())) {
				throw new IllegalArgumentException("Invalid company id, user name or password");
			}
			LogonResult res = new LogonResult();
			res.setToken(UUID.randomUUID().toString());
			tokens.add(res.getToken());
			return res;
		}

		Class<? extends TokenRequest> type = REQUESTS.get(path);
		if (type == null) {
			throw new IllegalArgumentException("Unknown method: " + path);
		}
		TokenRequest req = om.readValue(in, type);
		if (req.getToken() == null || !tokens.contains(req.getToken())) {
			throw new IllegalArgumentException("Invalid or expired session token: " + req.getToken());
		}

		switch (path) {
		case "/IsParticipant":
			BooleanResult participant = new BooleanResult();
			participant.setValue(data.path("institutions").has(((ParticipantRequest) req).getAba()));
			return participant;
		case "/DescribeStatusCode":
			return describe(((DescribeStatusCodeRequest) req).getStatusCode());
		case "/VerifyAccount":
			StatusCodeResult status = new StatusCodeResult();
			status.setStatusCode(verify((VerifyAccountRequest) req, true));
			return status;
		case "/VerifyAccountWithDetails":
			VerifyAccountWithDetailsRequest vreq = (VerifyAccountWithDetailsRequest) req;
			DetailedStatusCodeResult detailed = new DetailedStatusCodeResult();
			detailed.setStatusCode(verify(vreq, flag("denyNsf", vreq.getDenyNsf())));
			JsonNode fi = data.path("institutions").get(vreq.getAba());
			if (fi != null) {
				detailed.setPrimaryInstitution(om.treeToValue(fi, InstitutionAddress.class));
			}
			return detailed;
		default:
			tokens.remove(req.getToken());
			return null;
		}
	}

	private int verify(VerifyAccountRequest req, boolean denyNsf) {
		BigDecimal amount;
		try {
			amount = new BigDecimal(req.getAmount());
		} catch (Exception e) {
			throw new IllegalArgumentException("The amount is not a decimal number: " + req.getAmount());
		}
		flag("customerPresent", req.getCustomerPresent());

		JsonNode account = data.path("accounts").path(req.getAba()).path(req.getAccountNumber());
		String outcome = !data.path("institutions").has(req.getAba()) ? "unknownAba"
				: account.isMissingNode() ? "unknownAccount"
				: account.path("closed").asBoolean() ? "closed"
				: denyNsf && amount.compareTo(account.path("balance").decimalValue()) > 0 ? "nsf"
				: "good";
		return data.path("statusCodes").path(outcome).path("code").asInt();
	}

	private boolean flag(String name, String value) {
		if (!"0".equals(value) && !"1".equals(value)) {
			throw new IllegalArgumentException(name + " must be 0 or 1, not " + value);
		}
		return "1".equals(value);
	}

	private StatusDescriptionResult describe(int statusCode) {
		for (Iterator<JsonNode> it = data.path("statusCodes").elements(); it.hasNext();) {
			JsonNode code = it.next();
			if (code.path("code").asInt() == statusCode) {
				StatusDescriptionResult res = new StatusDescriptionResult();
				res.setStatusDescription(code.path("description").asText());
				return res;
			}
		}
		throw new IllegalArgumentException("Unknown status code: " + statusCode);
	}
}
