package app.helpers;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4006Req;
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4006Res;
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4006ResDataService;
import jp.co.qualatro.rgra.mpp.domain.ServiceType;

public class ServiceTypeMapper {
    /**
     * Inactive services are dropped first; order is kept, duplicates stay, and unknown codes are
     * skipped.
     */
    public static final List<ServiceType> toServiceTypes(ROBM4006Res receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Iterable<ROBM4006ResDataService> services = receiver.getData().getServiceList();
        List<ROBM4006ResDataService> destination = new ArrayList<>();
        Iterator<ROBM4006ResDataService> it = services.iterator();
        while (it.hasNext()) {
            ROBM4006ResDataService element = it.next();
            if (element.isAvailable()) {
                destination.add(element);
            }
        }
        List<ServiceType> serviceTypes = new ArrayList<>();
        for (ROBM4006ResDataService service : destination) {
            ServiceType.Companion companion = ServiceType.Companion;
            String type = service.getServiceType();
            Objects.requireNonNull(companion);
            Intrinsics.checkNotNullParameter(type, "type");
            // Look up the service type whose code matches; unknown codes are skipped
            ServiceType match = null;
            // The first constant whose code matches wins.
            for (ServiceType candidate : ServiceType.values()) {
                if (Intrinsics.areEqual(candidate.getType(), type)) {
                    match = candidate;
                    break;
                }
            }
            if (match != null) {
                serviceTypes.add(match);
            }
        }
        return serviceTypes;
    }

    /**
     * A null list gives a request holding null, not an empty list; an empty list gives an empty
     * list.
     */
    public static final ROBM4006Req toRequest(List<? extends ServiceType> receiver) {
        List<String> list = null;
        if (receiver != null) {
            List<String> destination = new ArrayList<>(receiver.size());
            for (ServiceType type : receiver) {
                destination.add(type.getType());
            }
            list = destination;
        }
        return new ROBM4006Req(list);
    }
}
