/*
 * Spring Boot command-line entry point that picks one named service call from the program
 * arguments and runs it against the REST service. main registers the command objects in the static
 * svcMethods map, works out the start command shown in help, and then starts Spring. The
 * CommandLineRunner bean parses the arguments and looks up the command. It calls the command with
 * a RestTemplate rooted at base.service.url and with this instance as the LogonProperties, which
 * holds the injected company id, user name and password.
 */
package com.as.lyons.res.svc.atm.client;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

@SpringBootApplication
public class App implements LogonProperties
{
	private static final Logger log = LoggerFactory.getLogger(App.class);

	/**
	 * Filled by main before Spring starts and read later by the runner, printHelp and
	 * HelpAtmServiceCall; it is a HashMap, so help lists the commands in no fixed order.
	 */
	private static final Map<String, AtmServiceCall> svcMethods = new HashMap<>();
	/**
	 * Default used when setAppStartCommand cannot locate the class file.
	 */
	private static String appStartCommand = "java -cp <...> <your class> ";

	@Value("${base.service.url}")
	private String baseUrl;

	@Value("${company.id}")
	private int companyId;

	@Value("${company.user.name}")
	private String userName;

	@Value("${company.user.password}")
	private String password;

    /**
     * A main method.
     *
     * @param args The arguments
     */
    public static void main(String[] args)
    {
   	
    	setAppStartCommand();
    	
    	svcMethods.put("help", new HelpAtmServiceCall());
    	svcMethods.put("VerifyAccount", new VerifyAccountServiceCall());
    	svcMethods.put("VerifyAccountWithDetails", new VerifyAccountWithDetailsServiceCall());
    	svcMethods.put("IsParticipant", new IsParticipantServiceCall());
    	svcMethods.put("DescribeStatusCode", new DescribeStatusCodeServiceCall());
    	
    	SpringApplication.run(App.class, args);
    }

    @Bean
	public RestTemplate restTemplate(RestTemplateBuilder builder,
			@Value("${base.service.url}") String localBaseUrl) {

		// rootUri lets the commands post to relative paths such as "/logon" or "/VerifyAccount".
		return builder.rootUri(localBaseUrl).messageConverters(new MappingJackson2HttpMessageConverter()).build();
	}

    @Bean
    public CommandLineRunner run(RestTemplate restTemplate) throws Exception
    {
       	// The Spring-created bean is passed on, since only it has the @Value fields injected.
       	LogonProperties logonProps = this;
    	
        return (   args ) ->
        {
            log.info("Begin method execution");

            System.out.println("\n\n\n");
            
            String [] methodArgs = new String [] {};
            String methodName = null;
            
            if (args != null) {
	            List<String> argLst = new ArrayList<String>(args.length);
            	for (String s : args) {
            		// Arguments starting with "--" are Spring Boot property options and are
            		// skipped; the first remaining one is the command name and the rest are its
            		// arguments. For "IsParticipant 123 --company.id=7" the name is IsParticipant
            		// and the arguments are ["123"].
            		if (s != null && !s.startsWith("--")) {
            			if (methodName == null) {
            				methodName = s;
            			} else {
            				argLst.add(s);
            			}
            		}
            	}            	
            	methodArgs = argLst.toArray(methodArgs);            	
            }

            // A command name with no arguments, or no arguments at all, gets general help here, so
            // even "help" must be followed by a name.
            if (methodArgs.length == 0) {
            	printHelp("Invalid number of arguments provided!");
            	return;            	
            }
            
            AtmServiceCall method = svcMethods.get(methodName);
            
            if (method == null) {
            	printHelp("The provided method is not recognized!");
            	return;            	
            }
            
            // call the requested ATM service
            try {
            	method.call(restTemplate, logonProps, methodName, methodArgs);
            } catch (StopProcesingException ex) {
            	// do nothing, everything that needed to be reported was already reported
            }
            
            System.out.println("\n\n\n");
            log.info("End method execution");
        };
    }

    protected void printHelp(String error) {
    	if (error != null) {
    		System.out.println(error);
    	}
    	
    	System.out.println(new StringBuilder(500)
    			.append("Use:\n\t")
    			.append(appStartCommand)
    			.append("help <method name>")
    			.toString()
    			);

    	System.out.println(new StringBuilder(500)
    			.append("\nor:\n\t")
    			.append(appStartCommand)
    			.append("<method name> <arguments>")
    			.toString()
    			);

    	System.out.println("\twhere <method name> can be:");
    	
    	for (String method : svcMethods.keySet()) {
    		if (!"help".equals(method)) {
    			System.out.println("\t\t".concat(method));
    		}
    	}
    	
    	System.out.println("\n\n\n");

    }
    
	@Override
	public int getCompanyId() {
		return companyId;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public String getAppStartCommand() {
		return appStartCommand;
	}

	@Override
	public Map<String, AtmServiceCall> getSvcMethods() {
		return Collections.unmodifiableMap(svcMethods);
	}
	
	/**
	 * Builds "java -jar <jar> " when App was loaded from a jar, and otherwise "java -cp <...> "
	 * plus the class name. For a resource "jar:file:/x/client.jar!/com/.../App.class" the text is
	 * cut right after ".jar" and then after the last '/', leaving "client.jar".
	 */
	private static void setAppStartCommand() {
		
		ClassLoader loader = App.class.getClassLoader(); 
		// A null class loader means the bootstrap loader, so the code climbs to the topmost parent
		// of the system loader instead.
		if (loader == null) {
			loader = ClassLoader.getSystemClassLoader();
			while (loader != null && loader.getParent() != null) {
				loader = loader.getParent();
			}
		}
		
		if (loader == null) {
			return;
		}

		String name = App.class.getCanonicalName();
		
		URL resource = loader.getResource(name.replace(".", "/") + ".class");
		if (resource == null) {
			return;
		}
		
		String resStr = resource.toString();
		String jar = null;
		if (resStr.startsWith("jar:")) {
			int jarIdx = resStr.indexOf(".jar!");
			if (jarIdx > 0) {
				resStr = resStr.substring(0, jarIdx+4);
				jarIdx = resStr.lastIndexOf('/');
				if (jarIdx >= 0) {
					jar = resStr.substring(jarIdx+1);
				} else {
					jar = resStr;
				}
			}
		}
		
		StringBuilder sb = new StringBuilder(500).append("java ");
		if (jar == null) {
			sb.append("-cp <...> ").append(name);
		} else {
			sb.append("-jar ").append(jar);
		}
		
		appStartCommand = sb.append(" ").toString();
		
	}
}
