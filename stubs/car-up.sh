#!/bin/bash
# The car: the car end (control.AppController) run by its example, src/test/java/com/garnozo/car/
# CarExample.java, under Robolectric inside the car namespace (192.168.43.1). Run as root from
# anywhere, after stubs/lan-up.sh, the business server and `mvn -B test-compile`:
#   bash stubs/car-up.sh              # until killed
#   CAR_SECONDS=600 bash stubs/car-up.sh
# It runs from a copy of the built classes (target/car), so a build meanwhile does not touch it;
# the namespace reaches no registry, so the class path is worked out here first.
set -e
cd "$(dirname "$0")/.."
root=$PWD
snap=$root/target/car
rm -rf "$snap"
mkdir -p "$snap"
mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:2.8:build-classpath \
	-Dmdep.includeScope=test -Dmdep.outputFile="$snap/classpath"
cp -r target/classes target/test-classes target/resources.ap_ target/monitor/classes.jar "$snap/"
cat > "$snap/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$snap/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.garnozo.phone
END
exec ip netns exec car java -Dfile.encoding=UTF-8 -Dstdout.encoding=UTF-8 \
	-Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file="$root/stubs/hosts" \
	-Dcar.seconds="${CAR_SECONDS:-0}" \
	-cp "$snap/test-classes:$snap/classes:$snap/classes.jar:$(cat "$snap/classpath")" \
	org.junit.runner.JUnitCore com.garnozo.car.CarExample
